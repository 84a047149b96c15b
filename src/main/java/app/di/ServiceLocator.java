package app.di;

import co.miteno.miteno.MiteNoApplication;

import org.kodein.type.TypeTokensJVMKt;

/**
 * Looks up an instance from the application's DI container, optionally by tag.
 */
public class ServiceLocator {
    public static <E> E getService(Class<E> clazz) {
        return MiteNoApplication.Companion.getDirectDI().Instance(TypeTokensJVMKt.erased(clazz), null);
    }

    /** Same lookup as getService, under the name the Kotlin callers import. */
    public static <E> E inject(Class<E> clazz) {
        return getService(clazz);
    }

    /**
     * Same lookup as getService, but selects the binding registered under name; getService passes
     * a null tag.
     */
    public static <E> E getNamedService(Class<E> clazz, String name) {
        return MiteNoApplication.Companion.getDirectDI().Instance(TypeTokensJVMKt.erased(clazz), name);
    }
}
