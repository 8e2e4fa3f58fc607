/*
 * Tests that drive the default context against the built demo plugin jar. Each test starts with
 * the demo jar installed and ends by uninstalling it, so tests that uninstall on their own rely on
 * a second uninstall doing nothing. The cases cover lookup and removal, how SpiFactory picks and
 * keeps instances, boot callbacks on stop and start, the class-loader switch of proxied calls,
 * refusal of malformed jars, and the document parser.
 */
package com.elronor.hexagon.example;

import com.elronor.hexagon.classloader.PluginMetaService;
import com.elronor.hexagon.core.*;
import com.elronor.hexagon.core.impl.HexagonAppContextImpl;
import com.elronor.hexagon.document.api.HexagonDocContext;
import com.elronor.hexagon.document.api.model.*;
import com.elronor.hexagon.document.impl.DocParserImpl;
import com.elronor.hexagon.core.impl.proxy.HexagonIntercept;
import com.elronor.hexagon.exception.*;
import com.elronor.hexagon.spi.*;
import org.junit.jupiter.api.*;
import org.junit.jupiter.api.io.TempDir;

import java.io.*;
import java.nio.file.Path;
import java.util.*;
import java.util.concurrent.Callable;
import java.util.function.Function;
import java.util.function.Supplier;
import java.util.jar.*;

import static org.junit.jupiter.api.Assertions.*;

class HexagonAppContextTest {

    static final File JAR = new File("../example-plugin/target/example-plugin-1.0.0.jar");
    /**
     * Meta whose keys are all present but whose boot class is not in the jar, so parse succeeds
     * and only boot creation fails; tests remove lines from it for the other cases.
     */
    static final String META = "plugin.domain=bad\nplugin.version=1\nplugin.boot.class=no.Boot\n";
    final HexagonAppContext context = HexagonAppContextSpiFactory.getFirst();
    String pluginId;

    @BeforeEach
    void install() throws Throwable {
        pluginId = context.install(JAR).getMeta().getPluginId();
    }

    @AfterEach
    void uninstall() {
        context.uninstall(pluginId);
    }

    @Test
    @SuppressWarnings("unchecked")
    void lookUpThenUninstall() {
        assertEquals("Hexagon demo plugin", context.preInstall(JAR).getMeta().getDesc());
        // The id joins domain and version with UniqueNameUtil.PLUGIN_ID_SPLIT, which for this jar
        // reads demo_1.0.0.
        assertEquals("[demo_1.0.0]", context.getAllPluginId().toString());
        // A second install of the same id is refused before anything is copied or loaded.
        assertThrows(HexagonInstallException.class, () -> context.install(JAR));
        // Install copies the jar into the work dir as the id plus .jar, and the default work dir
        // is hexagon under java.io.tmpdir.
        File copy = new File(System.getProperty("java.io.tmpdir"), "hexagon/demo_1.0.0.jar");
        assertTrue(copy.isFile());
        assertEquals("Hello, a", ((Function<String, String>) context.streamOne(Function.class).get(0)).apply("a"));
        assertEquals("Hello, b", context.<Function<String, String>>get(pluginId, Main.DEMO_BEAN).get().apply("b"));
        // A lookup by class name over all plugins yields one bean because only the demo plugin is
        // installed.
        assertEquals(1, context.get(Main.DEMO_BEAN).size());
        assertEquals("Hello, c", context.stream(Function.class, pluginId, f -> f.apply("c")));

        // After this, the AfterEach uninstall finds no entry for the id and returns without doing
        // anything.
        context.uninstall(pluginId);
        assertTrue(context.getAllPluginId().isEmpty());
        assertTrue(context.streamOne(Function.class).isEmpty());
        assertFalse(context.get(pluginId, Main.DEMO_BEAN).isPresent());
        // The copy is gone because auto delete is on, which the context constructor takes as its
        // default.
        assertFalse(copy.exists());
    }

    @Test
    void spiListedWinsOverDefaultAndIsKept() {
        Runnable def = () -> {
        };
        // With nothing listed for Runnable, get returns the default and caches it under that
        // interface.
        assertSame(def, SpiFactory.get(Runnable.class, def));
        // The cached default comes back even when no default is passed.
        assertSame(def, SpiFactory.get(Runnable.class));
        // The listed implementation wins over the null default.
        assertTrue(SpiFactory.get(HexagonAppContext.class, null) instanceof HexagonAppContextImpl);
    }

    @Test
    void stopAndStartReachTheBoot() {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // Captures stdout so the boot's prints can be compared; autoflush makes each println land
        // in the buffer at once.
        System.setOut(new PrintStream(printed, true));
        ((PluginManager) context).stop();
        ((PluginManager) context).start();
        System.setOut(out);
        // stop prints first and start second, with the id; trim drops the trailing line separator.
        assertEquals("stopped\nstarted " + pluginId, printed.toString().trim());
    }

    @Test
    void beanCallsRunUnderThePluginLoaderUnlessNoProxy() throws Exception {
        ClassLoader caller = Thread.currentThread().getContextClassLoader();
        Object bean = context.get(pluginId, Main.DEMO_BEAN).get();
        // The bean handed out is a JDK proxy, which HexagonProxy marks with HexagonIntercept.
        assertTrue(bean instanceof HexagonIntercept);
        // This is the loader that defined DemoBean, which is the plugin's own URLClassLoader.
        ClassLoader plugin = PluginMetaService.getSpi().get(pluginId, Main.DEMO_BEAN).getClazz().getClassLoader();
        // get runs with the context loader switched to the plugin's loader.
        assertSame(plugin, ((Supplier<?>) bean).get());
        // call is HexagonNoProxy, so it still sees the caller's loader.
        assertSame(caller, ((Callable<?>) bean).call());
    }

    /**
     * Writes a jar named name into dir that holds only plugin-meta.properties with the given text,
     * or an empty jar when meta is null.
     */
    File jar(Path dir, String name, String meta) throws Exception {
        File file = dir.resolve(name).toFile();
        try (JarOutputStream out = new JarOutputStream(new FileOutputStream(file))) {
            if (meta != null) {
                out.putNextEntry(new JarEntry("plugin-meta.properties"));
                out.write(meta.getBytes());
            }
        }
        return file;
    }

    @Test
    void badJarsAreRefusedAndLeaveNothingInstalled(@TempDir Path dir) throws Exception {
        // The suffix check comes first, so a .zip is refused before it is opened.
        assertThrows(HexagonNoSupportFileTypeException.class, () -> context.preInstall(jar(dir, "p.zip", META)));
        // An empty jar has no meta entry, and parse turns the resulting FileNotFoundException into
        // HexagonPropertyLoadException.
        assertThrows(HexagonPropertyLoadException.class, () -> context.preInstall(jar(dir, "none.jar", null)));
        File noVersion = jar(dir, "v.jar", META.replace("plugin.version=1\n", ""));
        // The missing key is the exception message.
        assertEquals("plugin.version", assertThrows(HexagonMatePropertyNotFoundException.class,
                () -> context.preInstall(noVersion)).getMessage());

        File badBoot = jar(dir, "b.jar", META);
        // Install gets as far as loading the boot class, fails, and unInstalls the loader again.
        assertThrows(HexagonInitException.class, () -> context.install(badBoot));
        // Failing the same way a second time, instead of being refused as a duplicate, shows that
        // the failed install left no loader registered under that id.
        assertThrows(HexagonInitException.class, () -> context.install(badBoot));
    }

    @Test
    void documentsListAnnotatedInterfacesMethodsAndModels() {
        List<ExtDocInterface> docs = HexagonDocContext.getSpi().getExtDocList("com.elronor.hexagon.example");
        ExtDocInterface doc = docs.get(0);
        // There is one annotated interface under the package, and two of its three methods are
        // documented.
        assertEquals("1 greets people 2026-12-15 2",
                docs.size() + " " + doc.getDescription() + " " + doc.getCreateTime() + " " + doc.getMethods().size());
        ExtDocMethod greet = doc.getMethods().stream().filter(m -> m.getName().equals("greet")).findFirst().get();
        assertEquals("greets one person 2026-12-15", greet.getDescription() + " " + greet.getCreateTime());
        ExtDocModel model = greet.getModels().get(0);
        // Only name carries the property annotation, so age is absent from the map.
        assertEquals("1 who is greeted {name=the name}",
                greet.getModels().size() + " " + model.getDescription() + " " + model.getProperties());
        // Main has no HexagonExtApiInterface, so parsing it directly throws.
        assertThrows(HexagonDocumentException.class, () -> new DocParserImpl().parse(Main.class));
    }
}
