// Stand-in for JPush's JPushCollectControl (cn.jiguang.sdk:jpush): which device data the SDK may
// collect.
package cn.jpush.android.data;

public class JPushCollectControl {
    private final boolean cell;

    private JPushCollectControl(Builder builder) {
        this.cell = builder.cell;
    }

    public boolean isCell() {
        return cell;
    }

    public static class Builder {
        private boolean cell = true;

        public Builder cell(boolean cell) {
            this.cell = cell;
            return this;
        }

        public JPushCollectControl build() {
            return new JPushCollectControl(this);
        }
    }
}
