/*
 * Kept at runtime so the marker can be read by reflection; value pairs the method with its request
 * code.
 */
package permission;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 标记权限申请通过后要执行的方法，value 为申请时的 requestCode
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface PermissionRequest {
    int value();
}
