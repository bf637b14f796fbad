/*
 * Deep-copies a list by writing it through Java object serialization into a byte array and reading
 * it back. The list and every element must be Serializable, otherwise writeObject throws
 * NotSerializableException, which is an IOException.
 */
package com.galvibex.effectsoftware.utils.business;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.List;

/**
 * Description :List helper
 */
public class ListUtils {
    /**
     * list的深度拷贝
     */
    public static <T> List<T> deepCopy(List<T> src) throws IOException, ClassNotFoundException {
        //将该对象序列化成流,因为写在流里的是对象的一个拷贝，而原对象仍然存在于JVM里面。所以利用这个特性可以实现对象的深拷贝
        ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
        ObjectOutputStream out = new ObjectOutputStream(byteOut);
        out.writeObject(src);
        //将流序列化成对象
        ByteArrayInputStream byteIn = new ByteArrayInputStream(byteOut.toByteArray());
        ObjectInputStream in = new ObjectInputStream(byteIn);
        // The cast is unchecked; the result has the same runtime list class as src, holding new
        // copies of the elements.
        return (List<T>)in.readObject();
    }
}
