// Stand-in for a library type that no served package holds in this form: the interface alone.
package l4;

public final class x_2 {

    public interface a_2 {
    }
}
