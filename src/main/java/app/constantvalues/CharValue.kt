/*
 * Char constant typed as the module's built-in Char. It prints as a Unicode escape followed by a
 * readable form.
 */
package app.constantvalues

import builtins.BuiltIns
import builtins.PrimitiveKind
import descriptors.ModuleContext
import types.KotlinType

class CharValue(value: Any?) : BoxedValue(value) {



    override fun resolveType(module: ModuleContext): KotlinType {
        return module.builtIns.findClass(PrimitiveKind.CHAR) ?: BuiltIns.reportMissing(63)
    }


    override fun toString(): String {
        val code = (this.value as Char).code
        val charValue = (this.value as Char)
        val char : String = when(charValue) {
            '\b' -> {
                "\\b"
            }

            '\t' -> {
                "\\t"
            }

            '\n' -> {
                "\\n"
            }

            '\u000c' -> {
                "\\f"
            }

            '\r' -> {
                "\\r"
            }

            else -> {
                // Control, format, surrogate, private-use and separator characters are not printable
                val type = Character.getType(charValue)
                // Character.getType categories 0 (unassigned), 13 and 14 (line and paragraph
                // separator), 15 (control), 16 (format), 18 (private use) and 19 (surrogate) all
                // print as ?. A plain space is category 12, which is not listed, so it prints as
                // itself.
                if (type != 0) {
                    if(type != 13) {
                        if ( type != 14) {
                            if (type != 15) {
                                if (type != 16) {
                                    if (type != 18) {
                                        if (type != 19) {
                                            charValue.toString()
                                        } else {
                                            "?"
                                        }
                                    } else {
                                        "?"
                                    }
                                } else {
                                    "?"
                                }
                            } else {
                                "?"
                            }
                        } else {
                            "?"
                        }
                    } else {
                        "?"
                    }
                } else "?"
            }
        }
        return String.format("\\u%04X ('%s')", code, char)
    }
}
