package com.elronor.hexagon.classloader;

import com.elronor.hexagon.constant.Constant;
import com.elronor.hexagon.exception.HexagonInstallException;
import com.elronor.hexagon.exception.HexagonMatePropertyNotFoundException;
import com.elronor.hexagon.exception.HexagonNoSupportFileTypeException;
import com.elronor.hexagon.exception.HexagonPropertyLoadException;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

class PluginMetaServiceImplTest {

    private static final String META = "plugin.domain=demo\nplugin.version=1.0\nplugin.boot.class=demo.Boot\nplugin.desc=d\n";

    @TempDir
    Path dir;

    public static class Sample implements Runnable {
        @Override
        public void run() {
        }
    }

    private File jar(String name, String meta, Class<?>... classes) throws Exception {
        File file = dir.resolve(name).toFile();
        try (JarOutputStream out = new JarOutputStream(new FileOutputStream(file))) {
            if (meta != null) {
                out.putNextEntry(new JarEntry(Constant.PLUGIN_META_FILE_NAME));
                out.write(meta.getBytes(StandardCharsets.ISO_8859_1));
            }
            for (Class<?> clazz : classes) {
                String entry = clazz.getName().replace('.', '/') + ".class";
                out.putNextEntry(new JarEntry(entry));
                out.write(Files.readAllBytes(Paths.get(clazz.getResource("/" + entry).toURI())));
            }
        }
        return file;
    }

    @Test
    void parseReadsMetaAndPluginId() throws Exception {
        PluginMeta meta = new PluginMetaServiceImpl().parse(jar("p.jar", META + "plugin.ext=e\n"));
        assertEquals("demo_1.0", meta.getPluginId());
        assertEquals("demo", meta.getDomain());
        assertEquals("1.0", meta.getVersion());
        assertEquals("demo.Boot", meta.getBootClass());
        assertEquals("d", meta.getDesc());
        assertEquals("e", meta.getExt());
    }

    @Test
    void parseRefusesBadFiles() throws Exception {
        PluginMetaService service = new PluginMetaServiceImpl();
        assertThrows(HexagonNoSupportFileTypeException.class, () -> service.parse(jar("p.zip", META)));
        assertThrows(HexagonPropertyLoadException.class, () -> service.parse(jar("none.jar", null)));
        assertThrows(HexagonPropertyLoadException.class, () -> service.parse(dir.resolve("missing.jar").toFile()));
        File noVersion = jar("v.jar", META.replace("plugin.version=1.0\n", ""));
        assertEquals(Constant.PLUGIN_VERSION_KEY, assertThrows(HexagonMatePropertyNotFoundException.class,
                () -> service.parse(noVersion)).getMessage());
    }

    @Test
    void installLookUpRefuseAgainAndUnInstall() throws Throwable {
        PluginMetaService service = PluginMetaService.getSpi();
        service.setConfig(new PluginMetaConfig(dir.resolve("work").toString(), true));
        File file = jar("p.jar", META, Sample.class);
        String pluginId = service.install(file).getPluginId();
        File copy = dir.resolve("work").resolve(pluginId + ".jar").toFile();
        assertTrue(copy.isFile());

        assertEquals(Sample.class, service.get(Runnable.class).get(0).getClazz());
        assertEquals(1, service.get(pluginId).size());
        assertSame(Sample.class, service.get(pluginId, Sample.class.getName()).getClazz());
        assertThrows(ClassNotFoundException.class, () -> service.get(pluginId, "demo.Missing"));
        assertThrows(HexagonInstallException.class, () -> service.install(file));

        service.unInstall(pluginId);
        assertTrue(service.get(Runnable.class).isEmpty());
        assertTrue(service.get(pluginId).isEmpty());
        assertFalse(copy.exists());
        assertThrows(ClassNotFoundException.class, () -> service.get(pluginId, Sample.class.getName()));
    }
}
