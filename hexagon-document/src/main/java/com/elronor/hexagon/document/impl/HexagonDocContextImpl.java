/*
 * Finds documented interfaces by scanning with ClassGraph, limited to basePackage and its
 * subpackages. Each class carrying HexagonExtApiInterface is loaded and handed to one shared
 * DocParserImpl.
 */
package com.elronor.hexagon.document.impl;

import com.elronor.hexagon.document.api.*;
import com.elronor.hexagon.document.api.model.ExtDocInterface;
import io.github.classgraph.ClassGraph;
import io.github.classgraph.ScanResult;

import java.util.List;
import java.util.stream.Collectors;

/**
 * Parses each class under a package annotated @HexagonExtApiInterface.
 */
public class HexagonDocContextImpl implements HexagonDocContext {

    private final DocParser parser = new DocParserImpl();

    @Override
    public List<ExtDocInterface> getExtDocList(String basePackage) {
        // The classes are loaded and parsed before try-with-resources closes the scan, so the
        // returned list does not depend on it.
        try (ScanResult scan = new ClassGraph().enableAnnotationInfo().acceptPackages(basePackage).scan()) {
            return scan.getClassesWithAnnotation(HexagonExtApiInterface.class.getName()).loadClasses().stream()
                    .map(parser::parse).collect(Collectors.toList());
        }
    }
}
