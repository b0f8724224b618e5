// Stand-in for the Cast framework's SessionProvider (shrunk name d.c.b.b.d.n.q): only named, as the element type of OptionsProvider's extra providers.
package d.c.b.b.d.n;

public abstract class q {
}
