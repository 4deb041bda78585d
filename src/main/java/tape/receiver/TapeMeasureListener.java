package tape.receiver;

import com.dravanex.tape.model.TapeMeasureResult;

/**
 * TapeDecoderImpl calls these synchronously on the thread that delivers notification data.
 */
public interface TapeMeasureListener {

    /**
     * 开始测量
     */
    void onMeasureStarted();

    /**
     * 状态变化
     *
     * @param newState 新状态
     */
    void onStateChanged(int newState);

    /**
     * 测量结果
     *
     * @param tapeMeasureResult 测量结果
     */
    void onMeasureResult(TapeMeasureResult tapeMeasureResult);
}
