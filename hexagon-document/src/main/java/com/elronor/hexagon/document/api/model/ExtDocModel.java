/*
 * Document entry for one model class under its binary class name; the property map holds only
 * fields carrying HexagonExtApiModelProperty, as DocParserImpl fills it.
 */
package com.elronor.hexagon.document.api.model;

import java.util.Map;

public class ExtDocModel {

    private final String name;
    private final String description;
    private final Map<String, String> properties; // field name -> description

    public ExtDocModel(String name, String description, Map<String, String> properties) {
        this.name = name;
        this.description = description;
        this.properties = properties;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public Map<String, String> getProperties() {
        return properties;
    }
}
