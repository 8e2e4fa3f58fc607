/*
 * Turns one annotated interface into an ExtDocInterface by reflection. The interface annotation
 * gives the top entry, each annotated public method becomes an ExtDocMethod, and each annotated
 * parameter type becomes an ExtDocModel listing its annotated fields.
 */
package com.elronor.hexagon.document.impl;

import com.elronor.hexagon.document.api.*;
import com.elronor.hexagon.document.api.model.*;
import com.elronor.hexagon.exception.HexagonDocumentException;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.*;

/**
 * Reads the document annotations of an interface, its methods and models.
 */
public class DocParserImpl implements DocParser {

    @Override
    public ExtDocInterface parse(Class<?> clazz) {
        HexagonExtApiInterface api = clazz.getAnnotation(HexagonExtApiInterface.class);
        // A class without the interface annotation is refused instead of getting an empty
        // document; the context only passes annotated classes, so this matters for direct calls.
        if (api == null) {
            throw new HexagonDocumentException(clazz.getName() + " has no @HexagonExtApiInterface");
        }
        List<ExtDocMethod> methods = new ArrayList<>();
        // getMethods includes public methods inherited from superinterfaces, so annotated parent
        // methods are documented too; reflection gives them in no fixed order.
        for (Method method : clazz.getMethods()) {
            HexagonExtApiMethod doc = method.getAnnotation(HexagonExtApiMethod.class);
            if (doc != null) {
                List<ExtDocModel> models = new ArrayList<>();
                // Only the declared parameter classes are examined, so an annotated return type or
                // a generic type argument yields no model.
                for (Class<?> type : method.getParameterTypes()) {
                    HexagonExtApiModel model = type.getAnnotation(HexagonExtApiModel.class);
                    if (model != null) {
                        models.add(new ExtDocModel(type.getName(), model.description(), properties(type)));
                    }
                }
                methods.add(new ExtDocMethod(method.getName(), doc.description(), doc.createTime(), models));
            }
        }
        return new ExtDocInterface(clazz.getName(), api.description(), api.createTime(), methods);
    }

    private static Map<String, String> properties(Class<?> model) {
        Map<String, String> properties = new LinkedHashMap<>();
        // getDeclaredFields covers the model's own fields, private ones included, but not fields
        // of its superclasses.
        for (Field field : model.getDeclaredFields()) {
            HexagonExtApiModelProperty property = field.getAnnotation(HexagonExtApiModelProperty.class);
            if (property != null) {
                properties.put(field.getName(), property.description());
            }
        }
        return properties;
    }
}
