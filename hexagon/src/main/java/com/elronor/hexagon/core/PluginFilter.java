/*
 * Filter hook over beans tagged with their plugin id; it takes a list of FilterModel pairs and
 * returns the list to keep.
 */
package com.elronor.hexagon.core;

import java.util.List;

/**
 * 插件bean加载过滤器
 */
@HexagonSpi
public interface PluginFilter {

    <T> List<FilterModel<T>> filter(List<FilterModel<T>> list);

    /**
     * Fields are package-private and also changeable through setters, so a filter may replace a
     * bean or its plugin id in place.
     */
    class FilterModel<T> {
        T bean;
        String pluginId;

        public FilterModel(T bean, String pluginId) {
            this.bean = bean;
            this.pluginId = pluginId;
        }

        public T getBean() {
            return bean;
        }

        public void setBean(T bean) {
            this.bean = bean;
        }

        public String getPluginId() {
            return pluginId;
        }

        public void setPluginId(String pluginId) {
            this.pluginId = pluginId;
        }
    }
}
