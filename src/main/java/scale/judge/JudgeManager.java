/*
 * Lazily created singleton that holds one replaceable ScaleJudge; getJudge returns null until
 * setJudge is called, and each call to setJudge replaces the previous judge.
 */
package scale.judge;

public class JudgeManager {
    private ScaleJudge judge;

    private static class JudgeManagerHolder {
        private static JudgeManager INSTANCE = new JudgeManager();
    }

    public static JudgeManager getInstance() {
        return JudgeManagerHolder.INSTANCE;
    }

    public ScaleJudge getJudge() {
        return judge;
    }

    private JudgeManager() {
    }

    public void setJudge(ScaleJudge judge) {
        this.judge = judge;
    }
}
