// Stand-in for a Firebase callback interface (shrunk name d.c.c.c_2.c_3) that receives an int.
package d.c.c.c_2;

public interface c_3 {
    void a(int value);
}
