// Stand-in for Luban's top.zibin.luban.CompressionPredicate: decides per path whether to compress.
package top.zibin.luban;

public interface CompressionPredicate {
    boolean apply(String path);
}
