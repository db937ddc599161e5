// Stands in for vanniktech emoji's Google provider (decompiled name gb.e_2); its categories are ke.*.
package gb;

public final class e_2 {
}
