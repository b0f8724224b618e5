/*
 * Wraps one token string as a value object. Equality and hash code depend only on that string, so
 * two instances match when their tokens are equal or both null. toString renders the string under
 * the field name "token".
 */
package app.token;

import com.google.android.gms.common.internal.Objects;

import com.google.android.gms.common.internal.Objects.ToStringHelper;

import java.util.Arrays;

public class Token {
    public String token;

    @Override
    public int hashCode() {
        return Arrays.hashCode(new Object[]{this.token});
    }

    public Token(String str) {
        this.token = str;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof Token)) {
            return false;
        }
        Token token2 = (Token) obj;
        return Objects.equal(this.token, token2.token);
    }

    @Override
    public String toString() {
        ToStringHelper helper = Objects.toStringHelper(this);
        helper.add("token", this.token);
        return helper.toString();
    }
}
