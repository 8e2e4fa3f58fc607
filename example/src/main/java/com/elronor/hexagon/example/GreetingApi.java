/*
 * Interface that DocParserImpl turns into a document: the two annotated methods are listed,
 * undocumented is dropped, and Person becomes a model whose only property is the annotated name
 * field.
 */
package com.elronor.hexagon.example;

import com.elronor.hexagon.document.api.*;

/**
 * Main prints its document; what has no annotation is left out.
 */
@HexagonExtApiInterface(description = "greets people", createTime = "2026-12-15")
public interface GreetingApi {

    @HexagonExtApiMethod(description = "greets one person", createTime = "2026-12-15")
    String greet(Person person);

    @HexagonExtApiMethod(description = "greets everybody", createTime = "2026-12-16")
    String greetAll();

    String undocumented(Person person);

    @HexagonExtApiModel(description = "who is greeted")
    class Person {
        @HexagonExtApiModelProperty(description = "the name")
        private String name;
        private int age;
    }
}
