/*
 * Produces hex payloads for token transfers. params.typed chooses between a typed signing path and
 * a legacy path, and params.multiHop chooses between direct and multi-hop shapes. Every path
 * except a native-token multi-hop carries a deadline from
 * TimeFormat.secondsFromNow(TIMEOUT_SECONDS). All encoding is delegated to Erc20, with per-chain
 * addresses from StringUtils. Separately, getPoolFee reads a value from a fixed contract on an io
 * thread and delivers it on the main thread.
 */
package app.chain.rpc;

import app.scheduler.ChainClients;

import chain.ChainId;

import contract.Erc20;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleEmitter;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import dex.models.TokenAmount;

import org.web3j.abi.datatypes.Address;
import org.web3j.abi.datatypes.Type;
import org.web3j.abi.datatypes.generated.Uint256;
import org.web3j.protocol.core.RemoteFunctionCall;

import common.EmitterUtils;

import transfer.TransferParams;

import util.StringUtils;
import util.TimeFormat;

/**
 * Builds encoded transfer data and reads a token's pool fee.
 */
public final class TokenCalls {

    /**
     * 180 s. It is the offset given for each transfer's deadline, and TransactionWaiter uses it as
     * its receipt timeout.
     */
    public static final long TIMEOUT_SECONDS = TimeUnit.MINUTES.toSeconds(3);

    /**
     * params.typed picks the builder, and chainId is passed on to both.
     */
    public static String buildTransferData(TransferParams.Params params, String chainId) {
        return params.typed ? buildTypedTransfer(params, chainId) : buildLegacyTransfer(params, chainId);
    }

    /**
     * A multi-hop uses transferFrom with the sender as an explicit source; a single hop uses
     * transfer with only the receiver.
     */
    public static String buildCallData(TransferParams.Params params) {
        return params.multiHop ?
                Erc20.encodeTransferFrom(params.token, params.sender, params.receiver, params.typed, params.amount) :
                Erc20.encodeTransfer(params.token, params.receiver, params.typed, params.amount);
    }

    /**
     * A multi-hop of the native token sends to the pair's factory address. Otherwise five values
     * go in a fixed order: token, amount, the chain's coin, fee tier, factory. Reordering them
     * changes the encoded data.
     */
    private static String buildTypedTransfer(TransferParams.Params params, String chainId) {
        if (params.multiHop) {
            if (StringUtils.isNative(params.token)) {
                // The factory address takes the token slot of encodeTransfer, while receiver and
                // amount are unchanged. No deadline or signature is added.
                return Erc20.encodeTransfer(StringUtils.factoryAddress(params.chain), params.receiver, params.typed, params.amount);
            } else {
                List<Type> variables = new ArrayList<>(5);
                variables.add(new Address(params.token));
                variables.add(new Uint256(params.amount));
                variables.add(new Address(StringUtils.nativeTokenAddress(params.chain)));
                // The fee tier goes through its string form into a BigInteger, so a tier of 3000
                // becomes Uint256 3000.
                variables.add(new Uint256(new BigInteger(String.valueOf(StringUtils.feeTier(params.chain)))));
                variables.add(new Address(StringUtils.factoryAddress(params.chain)));

                // Signed over the five values plus chainId, the deadline, sender, receiver and the
                // sell flag.
                return Erc20.signTypedData(Erc20.TypedData.encode(variables, chainId, BigInteger.valueOf(TimeFormat.secondsFromNow(TIMEOUT_SECONDS)), params.sender, params.receiver, params.sell));
            }
        } else {
            // Single hop: the transfer pairs the token with the chain's native token address and
            // the deadline. The signature appended is the one Erc20.signatureFor derives from
            // receiver and chainId.
            return Erc20.appendSignature(Erc20.buildTransfer(new Erc20.Transfer(params.token, StringUtils.nativeTokenAddress(params.chain), params.amount, BigInteger.valueOf(TimeFormat.secondsFromNow(TIMEOUT_SECONDS)), params.sender, params.receiver)), Erc20.signatureFor(params.receiver, chainId));
        }
    }

    private static String buildLegacyTransfer(TransferParams.Params params, String chainId) {
        if (params.multiHop) {
            if (StringUtils.isNative(params.token)) {
                return Erc20.encodeTransfer(StringUtils.factoryAddress(params.chain), params.receiver, params.typed, params.amount);
            } else {
                // A three-address route of token, router and factory. As in the typed path,
                // changing the order changes the encoding.
                List<String> path = new ArrayList<>(3);
                path.add(params.token);
                path.add(StringUtils.routerAddress(params.chain));
                path.add(StringUtils.factoryAddress(params.chain));

                return Erc20.encodeLegacyMultiHop(path, params.sender, params.receiver, chainId, BigInteger.valueOf(TimeFormat.secondsFromNow(TIMEOUT_SECONDS)));
            }
        } else {
            // The single-hop route runs native token first, then the token, which is the reverse
            // of putting the token first in the multi-hop route.
            List<String> path = new ArrayList<>(2);
            path.add(StringUtils.nativeTokenAddress(params.chain));
            path.add(params.token);
            return Erc20.encodeLegacyTransfer(path, params.sender, params.receiver, chainId, BigInteger.valueOf(TimeFormat.secondsFromNow(TIMEOUT_SECONDS)));
        }
    }

    /**
     * Runs the query on io and delivers on the main thread. Failures reach the subscriber through
     * EmitterUtils.emitError.
     */
    public static Single<TokenAmount> getPoolFee(String chain, String contractAddress) {
        return Single.<TokenAmount>create(emitter -> queryPoolFee(chain, contractAddress, emitter))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * This reads balanceOf(contract) on the pool-fee contract. The argument is the token, and
     * the answer its pool fee.
     */
    private static void queryPoolFee(String chain, String contract, SingleEmitter<TokenAmount> emitter) {
        try {
            ChainClients clientFactory = ChainClients.getInstance();
            // The contract called is the fixed ChainId.POOL_FEE_ADDRESS on every chain, not the
            // token; the token address is only the argument.
            Erc20 token = new Erc20(clientFactory.ethereumFor(chain), ChainId.POOL_FEE_ADDRESS);
            RemoteFunctionCall<BigInteger> request = token.balanceOf(contract);
            // The raw integer goes to TokenAmount.fromRaw as it is.
            emitter.onSuccess(TokenAmount.fromRaw(request.send()));
        } catch (Exception e) {
            EmitterUtils.emitError(emitter, e);
        }
    }
}
