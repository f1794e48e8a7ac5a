/*
 * Turns EWS property paths into the JAXB elements they are serialized as, by passing each call to
 * the schema ObjectFactory instance. The class has only static methods and a private constructor,
 * so it is never instantiated.
 */
package com.aspose.email;

import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ObjectFactory;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PathToIndexedFieldType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PathToUnindexedFieldType;

import javax.xml.bind.JAXBElement;

/**
 * Wraps EWS property paths into the elements they are written as (t:FieldURI, t:IndexedFieldURI).
 */
final class Factory
{
    private Factory()
    {
    }

    static JAXBElement<PathToUnindexedFieldType> createFieldURI(PathToUnindexedFieldType path)
    {
        return ObjectFactory.getInstance().createFieldURI(path);
    }

    static JAXBElement<PathToIndexedFieldType> createIndexedFieldURI(PathToIndexedFieldType path)
    {
        return ObjectFactory.getInstance().createIndexedFieldURI(path);
    }
}
