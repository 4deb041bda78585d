package app.data.contract;

/**
 * 数据层标记接口
 */
public interface DataMarker {
}
