/*
 * Converts a response string into an instance of the given class; GenericsCallback calls it for
 * every non-String result type.
 */
package com.solrolor.etccb_android.utils;

public interface IGenericsSerializator
{
    public <T> T transform(String response, Class<T> classOfT);
}
