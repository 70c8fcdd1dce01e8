package cn.landelin.obdedex.data.model;

/**
 * Register pre-check: whether the phone has an account, and whether this device may sign in
 * without an SMS code.
 */
public class PreCheck extends TaskResult {

    public boolean register;
    public boolean pass;

    public boolean isRegister() {
        return register;
    }

    public boolean isPass() {
        return pass;
    }
}
