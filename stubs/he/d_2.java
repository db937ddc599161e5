// Stands in for vanniktech emoji's EmojiReplacer (decompiled name he.d_2).
package he;

public interface d_2 {
}
