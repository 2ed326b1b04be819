/*
 * Pairs a qualifier annotation class with a type, and ofType uses DefaultQualifier for unqualified
 * lookups. equals and hashCode compare both classes, so one type under two qualifiers gives two
 * distinct keys. toString prints only the type name for the default qualifier and "@qualifier
 * type" otherwise; the DependencyException messages show that form.
 */
package app.components;

/** A key made of a qualifier annotation and a type, used to match declared dependencies. */
public final class DependencyKey {

    public final Class<?> qualifier;
    public final Class<?> type;

    public final boolean equals(final Object o) {
        return this == o || !(o == null || DependencyKey.class != o.getClass()) && this.type.equals(((DependencyKey)o).type) && this.qualifier.equals(((DependencyKey)o).qualifier);
    }

    public DependencyKey(final Class qualifier, final Class type) {
        this.qualifier = qualifier;
        this.type = type;
    }

    public static DependencyKey ofType(final Class cls) {
        return new DependencyKey(DefaultQualifier.class, cls);
    }

    @Override
    public final int hashCode() {
        return 31 * this.type.hashCode() + this.qualifier.hashCode();
    }

    @Override
    public final String toString() {
        final Class<?> type = this.type;
        final Class<?> qualifier = this.qualifier;
        if (qualifier == DefaultQualifier.class) {
            return type.getName();
        }
        StringBuilder sb = new StringBuilder();
        sb.append("@");
        sb.append(qualifier.getName());
        sb.append(" ");
        sb.append(type.getName());
        return sb.toString();
    }
}
