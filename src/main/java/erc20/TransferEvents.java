/*
 * Streams decoded Transfer logs for a token contract by polling the node with web3j log filters,
 * and separately encodes approve call data. Each public filter method builds an EthFilter over a
 * block range on the token address. It puts the Transfer signature in topic 0 and the holder in
 * either the sender or the recipient slot, then hands the filter to transferEventFlowable. That
 * Flowable installs a polling LogFilter on the ChainClients executor when subscribed, and decodes
 * each raw log into a TransferResponse. It cancels the filter when the subscriber disposes.
 */
package erc20;

import java.math.BigInteger;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.scheduler.ChainClients;

import io.reactivex.rxjava3.core.BackpressureStrategy;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.FlowableEmitter;

import org.web3j.abi.EventEncoder;
import org.web3j.abi.FunctionEncoder;
import org.web3j.abi.TypeReference;
import org.web3j.abi.datatypes.Address;
import org.web3j.abi.datatypes.Event;
import org.web3j.abi.datatypes.Function;
import org.web3j.abi.datatypes.Type;
import org.web3j.abi.datatypes.generated.Uint256;
import org.web3j.protocol.Web3j;
import org.web3j.protocol.core.DefaultBlockParameter;
import org.web3j.protocol.core.DefaultBlockParameterName;
import org.web3j.protocol.core.filters.LogFilter;
import org.web3j.protocol.core.methods.request.EthFilter;
import org.web3j.protocol.core.methods.response.BaseEventResponse;
import org.web3j.protocol.core.methods.response.Log;
import org.web3j.tx.Contract;
import org.web3j.tx.ReadonlyTransactionManager;
import org.web3j.tx.gas.DefaultGasProvider;

@SuppressWarnings("rawtypes")
public final class TransferEvents extends Contract 
{
	/**
	 * Two indexed addresses, carried in topics 1 and 2, and one non-indexed uint256, carried in
	 * the log data. The encoded signature hash is matched in topic 0.
	 */
	private static final Event transferEvent;
	
	static 
	{
		List _lt = Arrays.asList(new TypeReference<Address>(true){}, new TypeReference<Address>(true){}, new TypeReference<Uint256>(){});
		transferEvent = new Event("Transfer", _lt);
	}
	
	public TransferEvents(Web3j ethClient)
	{
		// The contract address is null because each filter names the token address itself. The
		// base class is used here only to decode event logs.
		super("", null, ethClient, new ReadonlyTransactionManager(ethClient, null), new DefaultGasProvider());
	}
	
	/**
	 * Static, so it needs no instance. Returns hex call data, the approve selector followed by the
	 * encoded spender and amount, for a transaction built elsewhere. The return types are empty
	 * because encoding uses only the inputs.
	 */
	public static String encodeApprove(String spender, BigInteger amount)
	{
		List _params = Arrays.asList(new Address(160, spender), new Uint256(amount));
		List _returnTypes = Collections.emptyList();
		return FunctionEncoder.encode(new Function("approve", _params, _returnTypes));
	}
	
	private void subscribeToLogs(EthFilter filter, FlowableEmitter emitter)
	{
		// Each raw Log goes straight into the emitter, and decoding happens downstream in map.
		LogFilter logFilter = new LogFilter(this.web3j, emitter::onNext, filter);
		// Installs the filter and polls it every 15000 ms on the executor that ChainClients
		// provides.
		logFilter.run(ChainClients.getInstance().executor, 15000L);
		// Lets disposal of the subscription stop the polling and remove the filter.
		emitter.setCancellable(logFilter::cancel);
	}
	
	private TransferResponse decodeTransferEvent(Log log)
	{
		// Indexed values come from topics 1 and 2 in order, and the amount comes from the log
		// data.
		Contract.EventValuesWithLog eventValues = this.extractEventParametersWithLog(transferEvent, log);
		TransferResponse resp = new TransferResponse();
		resp.log = log;
		resp.from = (String)((Type)eventValues.getIndexedValues().get(0)).getValue();
		resp.to = (String)((Type)eventValues.getIndexedValues().get(1)).getValue();
		resp.value = (BigInteger)((Type)eventValues.getNonIndexedValues().get(0)).getValue();
		return resp;
	}
	
	private Flowable<TransferResponse> transferEventFlowable(EthFilter filter)
	{
		// Creating the Flowable sends nothing to the node. Each subscriber installs its own
		// filter. BUFFER keeps every log while downstream is slow, so the queue grows with the
		// backlog.
		return Flowable.create((emitter) -> {
			this.subscribeToLogs(filter, emitter);
		}, BackpressureStrategy.BUFFER).map((log) -> 
		{
			return this.decodeTransferEvent((Log)log);
		});
	}
	
	public Flowable<TransferResponse> filterTransfers(String token, String holder, BigInteger from, BigInteger to)
	{
		EthFilter filter = new EthFilter(DefaultBlockParameter.valueOf(from), DefaultBlockParameter.valueOf(to), token);
		filter.addSingleTopic(EventEncoder.encode(transferEvent));
		// With topics [signature, holder], the holder is matched against topic 1, the sender.
		filter.addOptionalTopics(holder);
		return this.transferEventFlowable(filter);
	}
	
	public Flowable<TransferResponse> filterTransfersNullTopic(String token, String holder, BigInteger from, BigInteger to)
	{
		EthFilter filter = new EthFilter(DefaultBlockParameter.valueOf(from), DefaultBlockParameter.valueOf(to), token);
		filter.addSingleTopic(EventEncoder.encode(transferEvent));
		// The null topic matches any sender, so the holder added next is matched against topic 2,
		// the recipient. For example, topics [signature, null, holder] select transfers into
		// holder.
		filter.addNullTopic();
		filter.addOptionalTopics(holder);
		return this.transferEventFlowable(filter);
	}
	
	public Flowable<TransferResponse> filterTransfersFromBlock(String token, BigInteger from, String holder)
	{
		// Open-ended range from the given block up to LATEST.
		EthFilter filter = new EthFilter(DefaultBlockParameter.valueOf(from), DefaultBlockParameterName.LATEST, token);
		filter.addSingleTopic(EventEncoder.encode(transferEvent));
		filter.addOptionalTopics(holder);
		return this.transferEventFlowable(filter);
	}
	
	public Flowable<TransferResponse> filterTransfersFromBlockNullTopic(String token, BigInteger from, String holder)
	{
		EthFilter filter = new EthFilter(DefaultBlockParameter.valueOf(from), DefaultBlockParameterName.LATEST, token);
		filter.addSingleTopic(EventEncoder.encode(transferEvent));
		// The same null-slot rule applies, so the holder is matched as the recipient.
		filter.addNullTopic();
		filter.addOptionalTopics(holder);
		return this.transferEventFlowable(filter);
	}
	
	/**
	 * Decoded Transfer fields: sender, recipient and amount. The log itself is kept on the base
	 * response.
	 */
	public static final class TransferResponse extends BaseEventResponse
	{
		public String from;
		public String to;
		public BigInteger value;
		
		public TransferResponse()
		{
			
		}
	}
}
