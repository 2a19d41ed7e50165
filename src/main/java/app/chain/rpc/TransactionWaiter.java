/*
 * Polls a node for a transaction's receipt until it is mined, fails or times out, and reports the
 * outcome through a Callback on an io thread. Each poll is a Single that answers true when the
 * receipt shows success and false while it is absent or the request fails. It errors on a failed
 * receipt or on expiry, and repeatWhen subscribes it again 3 s after each answer. watch, cancel
 * and the subscriber callbacks share the subscription and deadline fields, and watch first cancels
 * any earlier watch on the same instance.
 */
package app.chain.rpc;

import callback.Callback;

import app.scheduler.ChainClients;

import contract.RpcErrors;

import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.FlowableSubscriber;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleEmitter;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import org.reactivestreams.Publisher;
import org.reactivestreams.Subscription;
import org.web3j.protocol.Web3j;
import org.web3j.protocol.core.methods.response.EthGetTransactionReceipt;

import util.StringUtils;
import util.TimeFormat;

public final class TransactionWaiter {

    private final String chain;
    /**
     * Chosen once from chain in the constructor and used by every poll.
     */
    private final Web3j web3Client;

    /**
     * Set in onSubscribe and cleared by cancel, onError and onComplete. cancel uses it to stop the
     * polling.
     */
    private Subscription subscription;
    /**
     * This holds the epoch seconds of the first poll that found no receipt or failed, and 0 means
     * not started. The timeout, TokenCalls.TIMEOUT_SECONDS (180 s), counts from then.
     */
    private volatile long deadline;

    public TransactionWaiter(String chain) {
        this.chain = chain;
        this.web3Client = ChainClients.getInstance().ethereumFor(chain);
    }

    private void checkReceipt(String transactionHash, SingleEmitter<Boolean> emitter) {
        try {
            // Checked before the request, so once expired no further request is sent. A deadline
            // of 0 skips the check.
            if (deadline != 0L && TimeFormat.isExpired(deadline, TokenCalls.TIMEOUT_SECONDS)) {
                emitter.onError(new ReceiptTimeoutException(StringUtils.receiptMessage(chain, transactionHash)));
                return;
            }

            EthGetTransactionReceipt response = web3Client.ethGetTransactionReceipt(transactionHash).send();

            // A present receipt decides the outcome; an absent one means not mined yet.
            if (response.getTransactionReceipt().isPresent()) {
                if (response.getResult().isStatusOK()) {
                    emitter.onSuccess(true);
                } else {
                    // Uses the node's error message when the response carries one; otherwise a
                    // ReceiptFailedException with a message built from chain and hash.
                    Throwable error = response.hasError() && response.getError().getMessage() != null
                            ? RpcErrors.fromMessage(response.getError().getMessage())
                            : new ReceiptFailedException(StringUtils.receiptMessage(chain, transactionHash));

                    emitter.onError(error);
                }
            } else {
                startDeadline(emitter);
                // false keeps the watch alive: onNext ignores it and repeatWhen schedules the next
                // poll.
                emitter.onSuccess(false);
            }

        } catch (Exception ignored) {
            // Request failures count as "not yet", so a flaky node does not end the watch at once.
            // They start the deadline too, so a node that keeps failing ends it with the timeout.
            startDeadline(emitter);
            emitter.onSuccess(false);
        }
    }

    /** From the first poll that finds no receipt or fails; a cancelled check leaves it alone. */
    private void startDeadline(SingleEmitter<Boolean> emitter) {
        if (deadline == 0L && !emitter.isDisposed()) {
            deadline = TimeFormat.now();
        }
    }

    /**
     * Gets the completion stream of the poll. Delaying each signal 3 s puts 3 s between the end of
     * one poll and the start of the next.
     */
    private static Publisher<Object> withPollDelay(Flowable<Object> responseStream) {
        return responseStream.delay(3L, TimeUnit.SECONDS);
    }

    /**
     * Clears deadline so the next watch starts its timeout afresh. When no watch runs, that is all
     * it does.
     */
    public void cancel() {
        deadline = 0L;

        if (subscription != null) {
            subscription.cancel();
            subscription = null;
        }
    }

    public void watch(String transactionHash, Callback<Boolean> callback) {
        // Ends any previous watch so only one poll loop runs per instance.
        cancel();

        Single.<Boolean>create(emitter -> checkReceipt(transactionHash, emitter))
                .repeatWhen(TransactionWaiter::withPollDelay)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new FlowableSubscriber<Boolean>() {
                    @Override
                    public void onSubscribe(Subscription s) {
                        subscription = s;
                        // Unbounded demand, so backpressure never holds the repeats back.
                        subscription.request(Long.MAX_VALUE);
                    }

                    @Override
                    public void onNext(Boolean isConfirmed) {
                        // Only true acts here. cancel stops the loop before the callback, so the
                        // callback fires once per confirmed watch.
                        if (isConfirmed) {
                            cancel();
                            callback.onResult(true);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // An error ends the loop, whether from a failed receipt or the timeout.
                        // State is cleared so a later watch starts clean.
                        deadline = 0L;
                        subscription = null;
                        callback.onError(t);
                    }

                    @Override
                    public void onComplete() {
                        deadline = 0L;
                        subscription = null;
                    }
                });
    }

    /**
     * Like ReceiptFailedException, it extends Throwable, not Exception, so a catch of Exception
     * does not match it.
     */
    public static final class ReceiptTimeoutException extends Throwable {

        public ReceiptTimeoutException(String message) {
            super(message);
        }
    }

    public static final class ReceiptFailedException extends Throwable {

        public ReceiptFailedException(String message) {
            super(message);
        }
    }
}
