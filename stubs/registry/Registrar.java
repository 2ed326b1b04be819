// Stand-in for the component library's registrar type that components may publish.
package registry;

public interface Registrar {
}
