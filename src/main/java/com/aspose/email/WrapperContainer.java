package com.aspose.email;

class WrapperContainer extends ContainerNode
{
    private ContainerNode delegate;
    private final IntPairBase value;

    public WrapperContainer(int begin, int end, IntPairBase value)
    {
        super(begin, end, "");
        this.value = value;
    }

    public ContainerNode getDelegate()
    {
        return delegate;
    }

    public void setDelegate(ContainerNode value)
    {
        delegate = value;
    }

    public IntPairBase getValue()
    {
        return value;
    }
}
