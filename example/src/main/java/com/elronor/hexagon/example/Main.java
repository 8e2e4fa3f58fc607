/*
 * Host program that walks the whole plugin life cycle on the demo jar. It reads the meta without
 * installing, installs, looks the bean up by type and by class name, and calls it through the
 * proxy. It then cycles stop and start, uninstalls, and prints the documents of annotated
 * interfaces under the example package.
 */
package com.elronor.hexagon.example;

import com.elronor.hexagon.core.HexagonAppContext;
import com.elronor.hexagon.core.PluginManager;
import com.elronor.hexagon.document.api.HexagonDocContext;
import com.elronor.hexagon.document.api.model.*;
import com.elronor.hexagon.spi.HexagonAppContextSpiFactory;

import java.io.File;
import java.util.concurrent.Callable;
import java.util.function.Function;
import java.util.function.Supplier;

/**
 * Example host: runs the demo plugin, lists API documents.
 */
public class Main {

    public static final String DEMO_BEAN = "com.elronor.hexagon.example.plugin.DemoBean";

    @SuppressWarnings("unchecked")
    public static void main(String[] args) throws Throwable {
        // With no argument, the jar path points at the example-plugin build's target folder.
        File jar = new File(args.length > 0 ? args[0] : "../example-plugin/target/example-plugin-1.0.0.jar");
        HexagonAppContext context = HexagonAppContextSpiFactory.getFirst();
        System.out.println("preInstall: " + context.preInstall(jar).getMeta().getDesc());
        String pluginId = context.install(jar).getMeta().getPluginId();
        System.out.println("plugin ids: " + context.getAllPluginId());
        // streamOne returns beans of every installed plugin that implement Function; index 0 is
        // the demo bean because it is the only plugin.
        System.out.println(((Function<String, String>) context.streamOne(Function.class).get(0)).apply("streamOne"));
        Object bean = context.get(pluginId, DEMO_BEAN).get();
        System.out.println(((Function<String, String>) bean).apply("get"));
        System.out.println("call sees " + ((Supplier<?>) bean).get());
        // This prints the caller's loader, whereas the line above prints the plugin's, because
        // call is marked HexagonNoProxy.
        System.out.println("@HexagonNoProxy call sees " + ((Callable<?>) bean).call());
        ((PluginManager) context).stop();
        ((PluginManager) context).start();
        context.uninstall(pluginId);
        System.out.println("plugin ids: " + context.getAllPluginId());

        for (ExtDocInterface doc : HexagonDocContext.getSpi().getExtDocList("com.elronor.hexagon.example")) {
            for (ExtDocMethod method : doc.getMethods()) {
                System.out.println(doc.getName() + "." + method.getName() + ": " + method.getDescription());
                for (ExtDocModel model : method.getModels()) {
                    System.out.println("  " + model.getName() + ": " + model.getDescription() + " " + model.getProperties());
                }
            }
        }
    }
}
