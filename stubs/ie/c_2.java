// Stands in for vanniktech emoji's EmojiCategory (decompiled name ie.c_2): a() gives its emoji.
package ie;

public interface c_2 {
    b_2[] a();
}
