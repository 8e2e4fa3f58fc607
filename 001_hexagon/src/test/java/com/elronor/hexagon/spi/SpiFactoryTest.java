package com.elronor.hexagon.spi;

import com.elronor.hexagon.core.ConfigSpi;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

class SpiFactoryTest {

    public interface Listed {
    }

    public static class ListedImpl implements Listed {
    }

    @Test
    void defaultWhenNothingListedListedOtherwiseAndKept() {
        ConfigSpi def = new ConfigSpi.EmptyConfigSpi();
        assertSame(def, SpiFactory.get(ConfigSpi.class, def));
        assertSame(def, SpiFactory.get(ConfigSpi.class, new ConfigSpi.EmptyConfigSpi()));
        assertNull(SpiFactory.get(Runnable.class));

        Listed listed = SpiFactory.get(Listed.class, new Listed() {
        });
        assertInstanceOf(ListedImpl.class, listed);
        assertSame(listed, SpiFactory.get(Listed.class));
    }
}
