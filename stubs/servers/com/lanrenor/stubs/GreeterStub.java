// A stand-in Greeter gRPC server (service helloworld.Greeter of src/main/proto/helloworld.proto),
// served on loopback with grpc-okhttp; every reply is built from the names it receives.
package com.lanrenor.stubs;

import io.grpc.InsecureServerCredentials;
import io.grpc.Server;
import io.grpc.examples.helloworld.GreeterGrpc;
import io.grpc.examples.helloworld.HelloReply;
import io.grpc.examples.helloworld.HelloRequest;
import io.grpc.okhttp.OkHttpServerBuilder;
import io.grpc.stub.StreamObserver;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;

public class GreeterStub extends GreeterGrpc.GreeterImplBase {

  private static final int STREAM_REPLIES = 3;

  private Server server;

  public void start() throws IOException {
    server = OkHttpServerBuilder
        .forPort(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0),
            InsecureServerCredentials.create())
        .addService(this)
        .build()
        .start();
  }

  public int port() {
    return server.getPort();
  }

  public void stop() {
    server.shutdownNow();
  }

  // Unary: one reply.
  @Override
  public void testSingleMessageSingleResponse(HelloRequest request,
      StreamObserver<HelloReply> responseObserver) {
    responseObserver.onNext(reply("Hello " + request.getName()));
    responseObserver.onCompleted();
  }

  // Server stream: several replies to the one request.
  @Override
  public void testSingleMessageStreamResponse(HelloRequest request,
      StreamObserver<HelloReply> responseObserver) {
    for (int i = 1; i <= STREAM_REPLIES; i++) {
      responseObserver.onNext(reply("Hello " + request.getName() + " " + i + "/" + STREAM_REPLIES));
    }
    responseObserver.onCompleted();
  }

  // Client stream: one reply from all the names, once the client completes.
  @Override
  public StreamObserver<HelloRequest> testStreamSingleMessageResponse(
      final StreamObserver<HelloReply> responseObserver) {
    return new StreamObserver<HelloRequest>() {
      private final List<String> names = new ArrayList<>();

      @Override
      public void onNext(HelloRequest request) {
        names.add(request.getName());
      }

      @Override
      public void onError(Throwable t) {
      }

      @Override
      public void onCompleted() {
        responseObserver.onNext(reply("Hello " + String.join(", ", names)));
        responseObserver.onCompleted();
      }
    };
  }

  // Bidi: one reply per request as it arrives.
  @Override
  public StreamObserver<HelloRequest> testStreamStreamResponse(
      final StreamObserver<HelloReply> responseObserver) {
    return new StreamObserver<HelloRequest>() {
      @Override
      public void onNext(HelloRequest request) {
        responseObserver.onNext(reply("Hello " + request.getName()));
      }

      @Override
      public void onError(Throwable t) {
      }

      @Override
      public void onCompleted() {
        responseObserver.onCompleted();
      }
    };
  }

  private static HelloReply reply(String message) {
    return HelloReply.newBuilder().setMessage(message).build();
  }

  public static void main(String[] args) throws IOException, InterruptedException {
    GreeterStub stub = new GreeterStub();
    stub.start();
    System.out.println("Greeter on 127.0.0.1:" + stub.port());
    stub.server.awaitTermination();
  }
}
