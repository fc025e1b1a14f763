// Stand-in for JEI's @JeiPlugin annotation: marks a plug-in class (on Fabric the "jei_mod_plugin" entrypoint finds it instead).
package mezz.jei.api;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface JeiPlugin {
}
