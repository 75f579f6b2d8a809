/*
 * Abstract base adding nothing to SignInCallbacksStub; subclasses supply onAccountResult.
 */
package app.signin;

public abstract class SignInCallbacksBase extends SignInCallbacksStub {

}
