package cn.landelin.obdedex.data.model;

/**
 * One background of bg/bg.json: asset names of its head, repeated body, foot and preview images.
 */
public class BgInfo {

    public String head;
    public String repeat;
    public String foot;
    public String preview;
    public boolean free;

    public String getHead() {
        return head;
    }

    public String getRepeat() {
        return repeat;
    }

    public String getFoot() {
        return foot;
    }

    public String getPreview() {
        return preview;
    }

    public boolean isFree() {
        return free;
    }
}
