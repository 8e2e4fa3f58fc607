/*
 * JSON conversion contract: parse strings, serialize objects, and clone, using Jackson
 * TypeReference for generic targets.
 */
package com.elronor.hexagon.json;

import com.fasterxml.jackson.core.type.TypeReference;

public interface HexagonJson {

    <T> T fromString(String jsonStr, Class<T> clazz);

    <T> T fromString(String jsonStr, TypeReference<T> clazz);

    String toString(Object o);

    <T> T clone(T t, TypeReference<T> reference);
}
