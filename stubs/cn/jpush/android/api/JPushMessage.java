package cn.jpush.android.api;

import java.util.Set;

/**
 * Stand-in for JPush's result of an alias or tag request: the request's sequence number, its
 * error code (0 = done) and, when done, the alias or tags.
 */
public class JPushMessage {

    private final int sequence;
    private final int errorCode;
    private final String alias;
    private final Set<String> tags;

    JPushMessage(int sequence, int errorCode, String alias, Set<String> tags) {
        this.sequence = sequence;
        this.errorCode = errorCode;
        this.alias = alias;
        this.tags = tags;
    }

    public int getSequence() {
        return sequence;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getAlias() {
        return alias;
    }

    public Set<String> getTags() {
        return tags;
    }

    @Override
    public String toString() {
        return "JPushMessage{sequence=" + sequence + ", errorCode=" + errorCode
                + ", alias=" + alias + ", tags=" + tags + "}";
    }
}
