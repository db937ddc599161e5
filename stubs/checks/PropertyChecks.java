// Stands in for kotlin.jvm.internal.Intrinsics under a second decompiled name: the NullChecks members.
package checks;

public final class PropertyChecks extends NullChecks {
}
