/*
 * Document entry for one annotated interface as DocParserImpl builds it: its binary class name,
 * the description and create time from HexagonExtApiInterface, and the documented methods. The
 * method list is stored as passed, not copied.
 */
package com.elronor.hexagon.document.api.model;

import java.util.List;

public class ExtDocInterface {

    private final String name;
    private final String description;
    private final String createTime;
    private final List<ExtDocMethod> methods;

    public ExtDocInterface(String name, String description, String createTime, List<ExtDocMethod> methods) {
        this.name = name;
        this.description = description;
        this.createTime = createTime;
        this.methods = methods;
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

    public List<ExtDocMethod> getMethods() {
        return methods;
    }
}
