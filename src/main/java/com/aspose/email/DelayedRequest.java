/*
 * Wraps a ServiceRequest so that ending it also pauses for a fixed delay before the result is
 * returned, and ties readiness to the session still being open.
 */
package com.aspose.email;

import com.aspose.email.system.IAsyncResult;

class DelayedRequest extends Request
{

  private final int delay;

  public DelayedRequest(ServiceRequest webDavRequest, int delay) {
    super(
      StringDecoder.decode(new byte[] { }),
      webDavRequest);
    this.delay = delay;
  }

  @Override
  public void verifyOk()
  {
    super.verifyOk();
    getSession().setAllDeleted(false);
  }

  @Override
  public boolean isReady()
  {
    return !getSession().isDisposed();
  }

        // waits for the configured delay after the request completes
        @Override
        public Object endRequest(IAsyncResult asyncResult)
        {
            super.endRequest(asyncResult);
            // A delay of zero or less skips the pause.
            if (this.delay > 0)
            {
                ThreadHelper.sleep(this.delay);
            }
            return this.getResult();
        }
}
