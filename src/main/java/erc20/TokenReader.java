/*
 * Runs read-only eth_call queries against one deployed contract through web3j, and also fetches a
 * plain native balance. Each public query builds an ABI Function from its address arguments and an
 * ordered list of output types. It returns a RemoteFunctionCall whose callable runs the matching
 * private decoder only when the caller sends it. Each decoder runs the call through the Contract
 * base class and casts the decoded values by position into a tuple. So each output type list and
 * its decoder's casts must stay in the same order.
 */
package erc20;

import java.io.IOException;
import java.math.BigInteger;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import org.web3j.abi.TypeReference;
import org.web3j.abi.datatypes.Address;
import org.web3j.abi.datatypes.Bool;
import org.web3j.abi.datatypes.Function;
import org.web3j.abi.datatypes.Type;
import org.web3j.abi.datatypes.Utf8String;
import org.web3j.abi.datatypes.generated.Int256;
import org.web3j.abi.datatypes.generated.Uint256;
import org.web3j.protocol.Web3j;
import org.web3j.protocol.core.DefaultBlockParameterName;
import org.web3j.protocol.core.RemoteFunctionCall;
import org.web3j.protocol.core.Request;
import org.web3j.protocol.core.methods.response.EthGetBalance;
import org.web3j.tuples.generated.Tuple3;
import org.web3j.tuples.generated.Tuple7;
import org.web3j.tx.Contract;
import org.web3j.tx.ReadonlyTransactionManager;
import org.web3j.tx.gas.DefaultGasProvider;

@SuppressWarnings("rawtypes")
public final class TokenReader extends Contract 
{
	public final String walletAddress;
	private final Web3j ethClient;

	public TokenReader(String walletAddress, Web3j web3j, String contractAddress)
	{
		// The empty string is the contract binary, which is needed only for deployment. The
		// read-only transaction manager, with no sender address, lets the base class issue
		// eth_call requests but cannot send transactions.
		super("", contractAddress, web3j, new ReadonlyTransactionManager(web3j, null), new DefaultGasProvider());
		this.walletAddress = walletAddress;
		// Kept so getEthBalance can query the node directly rather than going through a contract
		// call.
		this.ethClient = web3j;
	}
	
	/**
	 * Decodes findToken's output as two strings and a flag, in declared order. Of the multi-value
	 * decoders, only this one checks for an empty result before indexing.
	 */
	private Tuple3<String, String, Boolean> decodeFindToken(Function function) throws IOException
	{
		List _result = this.executeCallMultipleValueReturn(function);
		if (_result == null || _result.isEmpty())
		{
			// an empty call result ends in a NullPointerException
			throw null;
		}
		// common format that multiples value are converted to typed tuples with appropriate order
		return new Tuple3<>((String)((Type)_result.get(0)).getValue(), (String)((Type)_result.get(1)).getValue(), (Boolean)((Type)_result.get(2)).getValue());
	}
	
	private Tuple3<String, BigInteger, BigInteger> decodeBalance(Function function) throws IOException
	{
		// Without an emptiness check, an empty result fails at get(0) with
		// IndexOutOfBoundsException, and a null result fails with NullPointerException.
		List _result = this.executeCallMultipleValueReturn(function);
		// common format that multiples value are converted to typed tuples with appropriate order
		return new Tuple3<>((String)((Type)_result.get(0)).getValue(), (BigInteger)((Type)_result.get(1)).getValue(), (BigInteger)((Type)_result.get(2)).getValue());
	}
	
	private BigInteger decodeAllowance(Function function) throws IOException
	{
		// Decodes the single output as Uint256, so the value comes back as a non-negative
		// BigInteger.
		return this.<Uint256>executeCallSingleValueReturn(function).getValue();
	}
	
	/**
	 * Positions 0 and 1 are strings and 2 to 4 are unsigned integers. Position 5 is an address,
	 * which comes back as its hex string, and position 6 is a flag.
	 */
	private Tuple7<String, String, BigInteger, BigInteger, BigInteger, String, Boolean> decodeTokenMetadata(Function function) throws IOException
	{
		List _result = this.executeCallMultipleValueReturn(function);
		// common format that multiples value are converted to typed tuples with appropriate order
		return new Tuple7<>((String)((Type)_result.get(0)).getValue(), (String)((Type)_result.get(1)).getValue(), (BigInteger)((Type)_result.get(2)).getValue(), (BigInteger)((Type)_result.get(3)).getValue(), (BigInteger)((Type)_result.get(4)).getValue(), (String)((Type)_result.get(5)).getValue(), (Boolean)((Type)_result.get(6)).getValue());
	}
	
	/**
	 * Positions 1, 2, 4 and 5 are declared Int256, so they can come back negative, unlike the
	 * Uint256 at position 0. Position 3 is an address string.
	 */
	private Tuple7<BigInteger, BigInteger, BigInteger, String, BigInteger, BigInteger, Boolean> decodeTokenReserves(Function function) throws IOException
	{
		List _result = this.executeCallMultipleValueReturn(function);
		// common format that multiples value are converted to typed tuples with appropriate order
		return new Tuple7<>((BigInteger)((Type)_result.get(0)).getValue(), (BigInteger)((Type)_result.get(1)).getValue(), (BigInteger)((Type)_result.get(2)).getValue(), (String)((Type)_result.get(3)).getValue(), (BigInteger)((Type)_result.get(4)).getValue(), (BigInteger)((Type)_result.get(5)).getValue(), (Boolean)((Type)_result.get(6)).getValue());
	}
	
	private Tuple3<BigInteger, BigInteger, BigInteger> decodeTokenStats(Function function) throws IOException
	{
		List _result = this.executeCallMultipleValueReturn(function);
		// common format that multiples value are converted to typed tuples with appropriate order
		return new Tuple3<>((BigInteger)((Type)_result.get(0)).getValue(), (BigInteger)((Type)_result.get(1)).getValue(), (BigInteger)((Type)_result.get(2)).getValue());
	}
	
	/**
	 * Nothing reaches the node here. The query runs when send() or sendAsync() on the returned
	 * call invokes decodeTokenStats.
	 */
	public RemoteFunctionCall<Tuple3<BigInteger, BigInteger, BigInteger>> getTokenStats(String token)
	{
		// Wraps the token string as a 160-bit ABI address, which is the only input encoded after
		// the function selector.
		List _params = Collections.singletonList(new Address(160, token));
		// Three unsigned outputs, in the order decodeTokenStats reads them.
		List _returnTypes = Arrays.asList(new TypeReference<Uint256>(){}, new TypeReference<Uint256>(){}, new TypeReference<Uint256>(){});
		Function function = new Function("getTokenStats", _params, _returnTypes);
		Callable<Tuple3<BigInteger, BigInteger, BigInteger>> callable = () -> this.decodeTokenStats(function);
		return new RemoteFunctionCall<>(function, callable);
	}
	
	public RemoteFunctionCall<Tuple3<String, String, Boolean>> findToken(String token)
	{
		List _params = Collections.singletonList(new Address(160, token));
		// Two strings then a bool, in the order decodeFindToken casts them.
		List _returnTypes = Arrays.asList(new TypeReference<Utf8String>(){}, new TypeReference<Utf8String>(){}, new TypeReference<Bool>(){});
		Function function = new Function("findToken", _params, _returnTypes);
		Callable<Tuple3<String, String, Boolean>> callable = () -> this.decodeFindToken(function);
		return new RemoteFunctionCall<>(function, callable);
	}
	
	public RemoteFunctionCall<Tuple3<String, BigInteger, BigInteger>> getBalance(String _token, String _holder)
	{
		// Token comes before holder because the call data encodes arguments in list order.
		// Swapping them would query with the addresses reversed.
		List _params = Arrays.asList(new Address(160, _token), new Address(160, _holder));
		List _returnTypes = Arrays.asList(new TypeReference<Utf8String>(){}, new TypeReference<Uint256>(){}, new TypeReference<Uint256>(){});
		Function function = new Function("getBalance", _params, _returnTypes);
		Callable<Tuple3<String, BigInteger, BigInteger>> callable = () -> this.decodeBalance(function);
		return new RemoteFunctionCall<>(function, callable);
	}
	
	public Request<?, EthGetBalance> getEthBalance(String address)
	{
		// Returns an unsent request that the caller must send. LATEST reads the balance at the
		// newest block, in wei.
		return this.ethClient.ethGetBalance(address, DefaultBlockParameterName.LATEST);
	}
	
	public RemoteFunctionCall<BigInteger> getTokenAllowance(String _token, String _tokensOwner, String _spender)
	{
		// Encoded as token, owner, spender, in that order, matching the positional arguments of
		// the called function.
		List _params = Arrays.asList(new Address(160, _token), new Address(160, _tokensOwner), new Address(160, _spender));
		List _returnTypes = Collections.singletonList(new TypeReference<Uint256>(){});
		Function function = new Function("getTokenAllowance", _params, _returnTypes);
		Callable<BigInteger> callable = () -> this.decodeAllowance(function);
		return new RemoteFunctionCall<>(function, callable);
	}
	
	public RemoteFunctionCall<Tuple7<String, String, BigInteger, BigInteger, BigInteger, String, Boolean>> getTokenMetadata(String token)
	{
		List _params = Collections.singletonList(new Address(160, token));
		// Seven output types whose order must match the seven casts in decodeTokenMetadata.
		// Inserting or moving one shifts every later cast.
		List _returnTypes = Arrays.asList(new TypeReference<Utf8String>(){}, new TypeReference<Utf8String>(){}, new TypeReference<Uint256>(){}, new TypeReference<Uint256>(){}, new TypeReference<Uint256>(){}, new TypeReference<Address>(){}, new TypeReference<Bool>(){});
		Function function = new Function("getTokenMetadata", _params, _returnTypes);
		Callable<Tuple7<String, String, BigInteger, BigInteger, BigInteger, String, Boolean>> callable = () -> this.decodeTokenMetadata(function);
		return new RemoteFunctionCall<>(function, callable);
	}
	
	public RemoteFunctionCall<Tuple7<BigInteger, BigInteger, BigInteger, String, BigInteger, BigInteger, Boolean>> getTokenReserves(String token)
	{
		List _params = Collections.singletonList(new Address(160, token));
		// Mixed Uint256 and Int256 outputs. A signed type decodes as two's complement, so the same
		// bytes give a different BigInteger than an unsigned type would.
		List _returnTypes = Arrays.asList(new TypeReference<Uint256>(){}, new TypeReference<Int256>(){}, new TypeReference<Int256>(){}, new TypeReference<Address>(){}, new TypeReference<Int256>(){}, new TypeReference<Int256>(){}, new TypeReference<Bool>(){});
		Function function = new Function("getTokenReserves", _params, _returnTypes);
		Callable<Tuple7<BigInteger, BigInteger, BigInteger, String, BigInteger, BigInteger, Boolean>> callable = () -> this.decodeTokenReserves(function);
		return new RemoteFunctionCall<>(function, callable);
	}
}
