// Stand-in for the torsarel_api library (not served by any registry here): one config option.
package org.torsarel.torsarel_api.data;

/** min and max are null for String options. */
public record ConfigParam(Class<?> type, String comment, Object defaultValue, Object min, Object max) {
}
