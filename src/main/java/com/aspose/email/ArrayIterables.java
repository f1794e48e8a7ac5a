/*
 * Boxes primitive arrays into lists so callers can walk them with for-each. There is one overload
 * for each of byte, boolean, int, long, short, double and float, plus an Object overload that
 * picks one by the array's component type. Every primitive overload returns null for a null array
 * and otherwise a new ArrayList of boxed copies, so later writes to the array do not show in the
 * list.
 */
package com.aspose.email;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

class ArrayIterables
{
    public static Iterable<Byte> asIterable(byte[] array)
    {
        // Null gives null rather than an empty list, so callers must check the result before
        // iterating it.
        if (array == null)
        {
            return null;
        }

        if (array.length == 0)
        {
            // Returns early with a new empty list, which is the same result the loop would give
            // for a zero-length array.
            return new ArrayList<Byte>();
        }

        List<Byte> list = new ArrayList<>();

        for (int i = 0; i < array.length; i++)
        {
            list.add(array[i]);
        }

        return list;
    }

    public static Iterable<Boolean> asIterable(boolean[] array)
    {
        if (array == null)
        {
            return null;
        }

        if (array.length == 0)
        {
            return new ArrayList<Boolean>();
        }

        List<Boolean> list = new ArrayList<>();

        for (int i = 0; i < array.length; i++)
        {
            list.add(array[i]);
        }

        return list;
    }

    public static Iterable<Integer> asIterable(int[] array)
    {
        if (array == null)
        {
            return null;
        }

        if (array.length == 0)
        {
            return new ArrayList<Integer>();
        }

        List<Integer> list = new ArrayList<>();

        for (int i = 0; i < array.length; i++)
        {
            list.add(array[i]);
        }

        return list;
    }

    public static Iterable<Long> asIterable(long[] array)
    {
        if (array == null)
        {
            return null;
        }

        if (array.length == 0)
        {
            return new ArrayList<Long>();
        }

        List<Long> list = new ArrayList<>();

        for (int i = 0; i < array.length; i++)
        {
            list.add(array[i]);
        }

        return list;
    }

    public static Iterable<Short> asIterable(short[] array)
    {
        if (array == null)
        {
            return null;
        }

        if (array.length == 0)
        {
            return new ArrayList<Short>();
        }

        List<Short> list = new ArrayList<>();

        for (int i = 0; i < array.length; i++)
        {
            list.add(array[i]);
        }

        return list;
    }

    public static Iterable<Double> asIterable(double[] array)
    {
        if (array == null)
        {
            return null;
        }

        if (array.length == 0)
        {
            return new ArrayList<Double>();
        }

        List<Double> list = new ArrayList<>();

        for (int i = 0; i < array.length; i++)
        {
            list.add(array[i]);
        }

        return list;
    }

    public static Iterable<Float> asIterable(float[] array)
    {
        if (array == null)
        {
            return null;
        }

        if (array.length == 0)
        {
            return new ArrayList<Float>();
        }

        List<Float> list = new ArrayList<>();

        for (int i = 0; i < array.length; i++)
        {
            list.add(array[i]);
        }

        return list;
    }

    public static Iterable<?> asIterable(Object array)
    {
        if (array == null)
        {
            return null;
        }

        // getComponentType returns null for an argument that is not an array, so no branch below
        // matches and the final cast throws ClassCastException.
        Class<?> componentType = array.getClass().getComponentType();

        if (byte.class.equals(componentType))
        {
            return asIterable((byte[]) array);
        }
        else if (boolean.class.equals(componentType))
        {
            return asIterable((boolean[]) array);
        }
        else if (int.class.equals(componentType))
        {
            return asIterable((int[]) array);
        }
        else if (long.class.equals(componentType))
        {
            return asIterable((long[]) array);
        }
        else if (short.class.equals(componentType))
        {
            return asIterable((short[]) array);
        }
        else if (double.class.equals(componentType))
        {
            return asIterable((double[]) array);
        }
        else if (float.class.equals(componentType))
        {
            return asIterable((float[]) array);
        }

        // Reference arrays are wrapped by Arrays.asList, a fixed-size view backed by the array, so
        // unlike the primitive overloads, writes to the array show through. A char[] matches no
        // branch and fails this cast.
        return Arrays.asList((Object[]) array);
    }
}
