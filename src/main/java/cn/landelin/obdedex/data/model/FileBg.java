/*
 * Holds the parsed backgrounds in file order. Nothing here copies or checks the list, which may be
 * null.
 */
package cn.landelin.obdedex.data.model;

import java.util.List;

/**
 * The content of bg/bg.json.
 */
public class FileBg {

    public List<BgInfo> bgList;

    public List<BgInfo> getBgList() {
        return bgList;
    }
}
