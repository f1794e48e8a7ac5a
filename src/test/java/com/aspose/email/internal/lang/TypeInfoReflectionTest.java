/*
 * Looks up the properties, fields and methods of a Sample object by name through Type and
 * TypeInfo, using binding-flag masks, then reads, sets and invokes what it finds. The tests pin
 * down name matching that ignores case and the split between static and instance members. They
 * also cover getters named with get or is, and method matching where argument types are boxed.
 */
package com.aspose.email.internal.lang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.aspose.email.internal.core.Type;
import org.junit.Test;

/** Message templates call properties and methods of the bound objects by name through TypeInfo. */
public class TypeInfoReflectionTest {
    /**
     * Target of the lookups: a getter and setter pair, a boolean is-getter, a public instance
     * field, a public static constant, and one instance and one static method.
     */
    public static class Sample {
        public static final String KIND = "sample";
        public int count = 3;
        private String subject = "Hello";

        public String getSubject() {
            return subject;
        }

        public void setSubject(String value) {
            subject = value;
        }

        public boolean isRead() {
            return true;
        }

        public String repeat(String text, int times) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < times; i++) {
                sb.append(text);
            }
            return sb.toString();
        }

        public static String describe(Object value) {
            return "object:" + value;
        }
    }

    /**
     * The two masks share bits 16 and 1 and differ only in 4 versus 8; the asserts show that this
     * bit selects instance or static members.
     */
    private static final int PUBLIC_INSTANCE_IGNORE_CASE = 16 | 4 | 1;
    private static final int PUBLIC_STATIC_IGNORE_CASE = 16 | 8 | 1;

    @Test(timeout = 10000)
    public void propertiesAndFieldsAreFoundByNameAndBinding() {
        Sample sample = new Sample();
        Type type = ObjectHelper.getType(sample);
        // Every lookup of the same class returns the same Type object.
        assertSame(type, TypeInfo.of(Sample.class));
        assertEquals("Hello", type.getProperty("Subject", PUBLIC_INSTANCE_IGNORE_CASE).getValue(sample, null));
        // isRead is found under the name read, so the is prefix of a boolean getter is dropped.
        assertEquals(Boolean.TRUE, type.getProperty("read", PUBLIC_INSTANCE_IGNORE_CASE).getValue(sample, null));
        type.getProperty("subject", PUBLIC_INSTANCE_IGNORE_CASE).setValue(sample, "Changed", null);
        assertEquals("Changed", sample.getSubject());
        // An unknown name gives null, not an exception.
        assertNull(type.getProperty("Missing", PUBLIC_INSTANCE_IGNORE_CASE));

        // COUNT matches the field count because the mask ignores case, and getValue boxes the int
        // to 3.
        assertEquals(3, type.getField("COUNT", PUBLIC_INSTANCE_IGNORE_CASE).getValue(sample));
        assertEquals("sample", type.getField("Kind", PUBLIC_STATIC_IGNORE_CASE).getValue(null));
        // a static field is not an instance member, nor the other way round
        assertNull(type.getField("Kind", PUBLIC_INSTANCE_IGNORE_CASE));
        assertNull(type.getField("count", PUBLIC_STATIC_IGNORE_CASE));
    }

    @Test(timeout = 10000)
    public void methodsMatchArgumentTypesWithBoxing() {
        Sample sample = new Sample();
        Type type = ObjectHelper.getType(sample);
        Type[] args = {TypeInfo.of(String.class), TypeInfo.of(Integer.class)};
        // Integer matches the int parameter of repeat through unboxing, while the swapped argument
        // order finds no method.
        assertEquals("abab", type.getMethod("Repeat", PUBLIC_INSTANCE_IGNORE_CASE, null, args, null)
                .invoke(sample, new Object[] {"ab", 2}));
        assertNull(type.getMethod("repeat", PUBLIC_INSTANCE_IGNORE_CASE, null,
                new Type[] {TypeInfo.of(Integer.class), TypeInfo.of(String.class)}, null));
        // A Long argument matches describe's Object parameter, but only under the static mask.
        assertNotNull(type.getMethod("describe", PUBLIC_STATIC_IGNORE_CASE, null, new Type[] {TypeInfo.of(Long.class)}, null));
        assertNull(type.getMethod("describe", PUBLIC_INSTANCE_IGNORE_CASE, null, new Type[] {TypeInfo.of(Long.class)}, null));
    }
}
