// Stand-in for Google Mobile Ads' native ad pre-process handler (shrunk name d.c.b.b.i.a.s1): what o1 registers for the engine's reply.
package d.c.b.b.i.a;

public class s1 {
    public s1(m1 adContext, bf engine, pc future) {
    }
}
