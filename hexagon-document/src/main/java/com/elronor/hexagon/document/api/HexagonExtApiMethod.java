package com.elronor.hexagon.document.api;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 业务接口方法 描述配置，和所属接口类上信息进行关联使用
 */
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
@Documented
@Inherited
public @interface HexagonExtApiMethod {

    /**
     * 方法描述
     */
    String description();

    /**
     * 创建时间
     */
    String createTime();

}
