/*
 * Chooses one kotlin-stdlib ReflectionFactory when the class initialises and routes lambda
 * rendering and KClass lookup through it. The full kotlin-reflect implementation is used when it
 * can be loaded and instantiated; otherwise the plain base factory serves.
 */
package app.reflect;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.ReflectionFactory;
import kotlin.reflect.KClass;

/** @noinspection ALL*/
public class Reflection {

    private static final ReflectionFactory factory;
    private static final KClass[] emptyKClasses;

    static {
        ReflectionFactory factoryImpl = null;

        try {
            factoryImpl = (ReflectionFactory) Class
                .forName("kotlin.reflect.jvm.internal.ReflectionFactoryImpl")
                .newInstance();

        } catch (ClassCastException
            | ClassNotFoundException
            | IllegalAccessException
            | InstantiationException ignored) {}

        // A null factoryImpl means that class was absent or could not be created.
        factory = factoryImpl == null ? new ReflectionFactory() : factoryImpl;
        emptyKClasses = new KClass[0];
    }

    public static String renderLambdaToString(Lambda lambda) {
        return factory.renderLambdaToString(lambda);
    }

    public static KClass getOrCreateKotlinClass(Class jClass) {
        return factory.getOrCreateKotlinClass(jClass);
    }
}
