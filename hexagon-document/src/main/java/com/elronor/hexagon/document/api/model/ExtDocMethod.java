/*
 * Document entry for one annotated method: its simple name, description and create time, plus the
 * models built from its annotated parameter types. Overloads appear as separate entries with the
 * same name, and the model list is kept as passed.
 */
package com.elronor.hexagon.document.api.model;

import java.util.List;

public class ExtDocMethod {

    private final String name;
    private final String description;
    private final String createTime;
    private final List<ExtDocModel> models;

    public ExtDocMethod(String name, String description, String createTime, List<ExtDocModel> models) {
        this.name = name;
        this.description = description;
        this.createTime = createTime;
        this.models = models;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getCreateTime() {
        return createTime;
    }

    public List<ExtDocModel> getModels() {
        return models;
    }
}
