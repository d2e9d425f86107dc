package crypto;

/**
 * An object representing a reason for failure to sign in.
 */
public class SignInFailureReason {
    
    /**
     * Error code describing the reason for sign-in failure.
     */
    int serviceErrorCode = 0;
    
    /**
     * Result code returned from an activity launched during sign-in, or -100 if there is none.
     */
    int activityResultCode = -100;
    
    public SignInFailureReason(int serviceErrorCode, int activityResultCode) {
        this.serviceErrorCode = serviceErrorCode;
        this.activityResultCode = activityResultCode;
    }
    
    public int getServiceErrorCode() {
        return serviceErrorCode;
    }
    
    public int getActivityResultCode() {
        return activityResultCode;
    }
    
    public SignInFailureReason(int serviceErrorCode) {
        this(serviceErrorCode, -100);
    }
    
    @Override
    public String toString() {
        return "SignInFailureReason(serviceErrorCode:" + ErrorCodes.describeServiceError(serviceErrorCode)
                + (activityResultCode == -100 ? ")" :
                        ",activityResultCode:" + ErrorCodes.describeActivityResult(activityResultCode) + ")");
    }
}
