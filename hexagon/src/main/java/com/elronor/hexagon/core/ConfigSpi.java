package com.elronor.hexagon.core;

/**
 * 默认 配置提供器
 */
public interface ConfigSpi {

    /**
     * 获取属性
     *
     * @param name 属性名
     * @param def  不存在时默认值
     * @return 真实属性值
     */
    String getProperty(String name, String def);

    /**
     * No-op provider that hands back the caller's default for every name.
     */
    class EmptyConfigSpi implements ConfigSpi {

        @Override
        public String getProperty(String name, String def) {
            return def;
        }
    }

}
