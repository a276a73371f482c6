// Stub server: a failed call, answered as {"status": false, "code": code, "message": message}.
package stubserver;

public class ApiError extends RuntimeException {

    public final String code;

    public ApiError(String code, String message) {
        super(message);
        this.code = code;
    }
}
